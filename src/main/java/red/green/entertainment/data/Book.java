/*
 * Realm model for a book with id, title, description, author and image URL. Its fields are private
 * and reached only through plain getters and setters.
 */
package red.green.entertainment.data;

import io.realm.RealmObject;

public class Book extends RealmObject {

    /**
     * id carries no primary-key annotation, so Realm does not enforce that it is unique.
     */
    private int id;
    private String title;

    private String description;
    private String author;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
