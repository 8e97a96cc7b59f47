/*
 * Holds a course's activation record: an integer id plus course name, availability, activation
 * status, readiness and price as strings. Being Serializable lets it travel in an Intent or
 * Bundle.
 */
package com.example.futoapp200.Models;

import java.io.Serializable;

public class activation_model implements Serializable {
    /**
     * The fields are public, so callers may skip the getters and setters.
     */
    public int _Id;
    public String Course;
    public String Available,ActivationStatus,Readiness,Price;


    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String course) {
        Course = course;
    }

    public String getAvailable() {
        return Available;
    }

    public void setAvailable(String available) {
        Available = available;
    }

    public String getActivationStatus() {
        return ActivationStatus;
    }

    public void setActivationStatus(String activationStatus) {
        ActivationStatus = activationStatus;
    }

    public String getReadiness() {
        return Readiness;
    }

    public void setReadiness(String readiness) {
        Readiness = readiness;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    /**
     * Five of the parameters are Strings, so their order matters: course, available, status,
     * readiness, price.
     */
    public activation_model(int _Id, String course, String available, String activationStatus, String readiness, String price) {
        this._Id = _Id;
        Course = course;
        Available = available;
        ActivationStatus = activationStatus;
        Readiness = readiness;
        Price = price;
    }


    /**
     * Leaves every String null and _Id at zero, so the record can be filled through setters.
     */
    public activation_model() {

    }
}
