/*
 * Gson target for one server message, with every field filled as a String from the JSON key named
 * in its annotation.
 */
package com.example.futoapp200.Models;

import com.google.gson.annotations.SerializedName;

class notification {
    @SerializedName("Id")
     public String Id;

    @SerializedName("Title")
     public String Title;

    @SerializedName("Description")
     public String Description;

    @SerializedName("Date")
     public String Date;

    @SerializedName("Link")
     public String Link;

    public notification(){}

}
