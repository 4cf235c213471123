/*
 * Plain bean with getters and setters for a user's name, email, password and image.
 * setProfileImage writes the field that getImage reads.
 */
package unnamed;

public class UserItem {

    private String name;
    private String email;
    private String password;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImage() {
        return image;
    }

    public void setProfileImage(String image) {
        this.image = image;
    }
}
