/*
 * Holds one user's profile as ten Strings, including a user id, name, a separate search value,
 * contact details, gender, username and department. It can be built fully through the ten-argument
 * constructor, or empty and then filled through the setters. Unlike the CBT models it is not
 * Serializable.
 */
package com.example.futoapp200.Models.forum;

public class AllUsersModel {


    private String  Name;
    /**
     * Kept apart from Name, and no method here derives one from the other, so whatever writes the
     * object must set it itself.
     */
    private String  Search;
    private String  About;
    private String  Phone;
    private String  PhotoUrl;
    private String  Email;
    private String  Gender;
    private String  Username;
    private String  Department;
    private String   Uid;

    /**
     * All ten arguments are Strings in a fixed order, so a swapped pair, such as email and phone,
     * still compiles.
     */
    public AllUsersModel(String name, String search, String about, String phone, String photoUrl, String email, String gender, String username, String department, String uid) {
        this.Name = name;
        this.Search = search;
        this.About = about;
        this.Phone = phone;
        this.PhotoUrl = photoUrl;
        this.Email = email;
        this.Gender = gender;
        this.Username = username;
        this.Department = department;
        this.Uid = uid;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSearch() {
        return Search;
    }

    public void setSearch(String search) {
        Search = search;
    }

    public String getAbout() {
        return About;
    }

    public void setAbout(String about) {
        About = about;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    /**
     * Leaves every field null, so getters return null until the setters run.
     */
    public AllUsersModel() {
    }

}
