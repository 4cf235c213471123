package unnamed;

// One line of a chat lesson, shown by LessonListAdapter as the text over "author - date".
public class ChatMessage {

    private String title;
    private boolean hasImage;
    private String date;
    private String author;

    /**
     * Argument order matters: title is third, hasImage fifth, and date and author are the last
     * two.
     */
    public ChatMessage(String id, String email, String title, String imageUrl, boolean hasImage, String type, String date, String author) {
        this.title = title;
        this.hasImage = hasImage;
        this.date = date;
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasImage() {
        return hasImage;
    }

    public String getDate() {
        return date;
    }

    public String getAuthor() {
        return author;
    }
}
