/*
 * Holds one forum post as nine Strings: poster id, title, image, time, likes, profile photo,
 * description, username and department. It is built through the nine-argument constructor or empty
 * and filled through the setters.
 */
package com.example.futoapp200.Models.forum;

public class PostModel {

    private String Uid;
    private String PostTitle;
    private String PostImage;
    private String PostTime;
    /**
     * The like count is a String, so any arithmetic on it needs parsing by the caller, and nothing
     * here checks that it is numeric.
     */
    private String PostLikes;
    private String ProfilePhoto;
    private String PostDescription;
    private String Username;
    private String Department;

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getPostTitle() {
        return PostTitle;
    }

    public void setPostTitle(String postTitle) {
        PostTitle = postTitle;
    }

    public String getPostImage() {
        return PostImage;
    }

    public void setPostImage(String postImage) {
        PostImage = postImage;
    }

    public String getPostTime() {
        return PostTime;
    }

    public void setPostTime(String postTime) {
        PostTime = postTime;
    }

    public String getPostLikes() {
        return PostLikes;
    }

    /**
     * The setter is named setPostLike in the singular while the getter is getPostLikes. Code that
     * pairs accessors by name treats them as two different properties.
     */
    public void setPostLike(String postLikes) {
        PostLikes = postLikes;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        ProfilePhoto = profilePhoto;
    }

    public String getPostDescription() {
        return PostDescription;
    }

    public void setPostDescription(String postDescription) {
        PostDescription = postDescription;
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

    public PostModel(String uid, String postTitle, String postImage, String postTime, String postLikes, String profilePhoto, String postDescription, String username, String department) {
        Uid = uid;
        PostTitle = postTitle;
        PostImage = postImage;
        PostTime = postTime;
        PostLikes = postLikes;
        ProfilePhoto = profilePhoto;
        PostDescription = postDescription;
        Username = username;
        Department = department;
    }

    /**
     * Leaves every field null until the setters or the other constructor supply values.
     */
    public PostModel() {
    }
}
