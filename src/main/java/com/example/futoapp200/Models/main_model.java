package com.example.futoapp200.Models;

/**
 * One row of the home screen: its title, description and image (a drawable id).
 */
public class main_model {
    public String title, description;
    public int image;

    public main_model(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }
}
