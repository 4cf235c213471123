/*
 * Bean for one level, filled through its setters or by Gson from the entryId, entryText and
 * entryValue keys of a quizItems element; Gson leaves any missing key null, or 0 for entryId.
 */
package unnamed;

import java.util.List;

// A level of a language: entryText is its name, entryValue its questions.
public class LanguageEntry {

    private int entryId;
    private String entryText;
    private List<Question> entryValue;

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public String getEntryText() {
        return entryText;
    }

    public void setEntryText(String entryText) {
        this.entryText = entryText;
    }

    /**
     * LevelsFragment copies this list into five shared lists, so a null value makes that copy
     * throw.
     */
    public List<Question> getEntryValue() {
        return entryValue;
    }

    public void setEntryValue(List<Question> entryValue) {
        this.entryValue = entryValue;
    }

    /**
     * Returns the same field as getEntryText; LevelsFragment uses it for the dialog title and the
     * category.
     */
    public String getName() {
        return entryText;
    }
}
