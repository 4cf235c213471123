/*
 * Bean for one language in the languages array. quizText is the name shown in lists and stored as
 * the selected language. Gson or the setters fill it, and quizItems is null if the key is missing.
 */
package unnamed;

import java.util.List;

// A language: its levels are the quiz items.
public class Quiz {

    private int quizId;
    private String quizText;
    private List<LanguageEntry> quizItems;

    public int getQuizId() {
        return quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public String getQuizText() {
        return quizText;
    }

    public void setQuizText(String quizText) {
        this.quizText = quizText;
    }

    public List<LanguageEntry> getQuizItems() {
        return quizItems;
    }

    public void setQuizItems(List<LanguageEntry> quizItems) {
        this.quizItems = quizItems;
    }
}
