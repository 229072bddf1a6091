/*
 * A plain holder of five strings set and read one by one, with no checks and no defaults, so a
 * field that was never set reads as null. DatabaseHandler's readers return lists of it, the
 * adapters take those lists as their rows, and the tests read getName, getEmeaning, getUname and
 * getUmeaning back from them.
 */
package com.belnorex.muslimbabynames.NameModel;

/**
 * One name as stored in the database: the English name and meaning, the gender, and the Urdu name
 * and meaning.
 */
public class NameModel {
    private String name;
    private String emeaning;
    private String gender;
    private String uname;
    private String umeaning;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmeaning() {
        return emeaning;
    }

    public void setEmeaning(String emeaning) {
        this.emeaning = emeaning;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUmeaning() {
        return umeaning;
    }

    public void setUmeaning(String umeaning) {
        this.umeaning = umeaning;
    }
}
