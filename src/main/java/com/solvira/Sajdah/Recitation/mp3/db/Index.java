/*
 * Plain holder for one bookmark row. The id comes from the database, the name is the title shown
 * in the list, and ayahIndex is the position handed to the surah screen.
 */
package com.solvira.Sajdah.Recitation.mp3.db;

/*
 * One bookmark: its row id, its title and the ayah position it opens
 */

public class Index {

    private int id;
    private String name;
    /**
     * Kept as a string and passed unchanged as the "curr_position" string extra.
     */
    private String ayahIndex;

    public Index() {
    }

    public Index(int id, String name, String ayahIndex) {
        this.id = id;
        this.name = name;
        this.ayahIndex = ayahIndex;
    }

    /**
     * Used for bookmarks not yet stored, so the id stays 0 until one is read back from the
     * database.
     */
    public Index(String name, String ayahIndex) {
        this.name = name;
        this.ayahIndex = ayahIndex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAyahIndex() {
        return ayahIndex;
    }

    public void setAyahIndex(String ayahIndex) {
        this.ayahIndex = ayahIndex;
    }
}
