/*
 * Bean for one result row with getters and setters for position, language, level, correct and
 * wrong answer counts and total questions. Every value is a String, so a count such as "7" must be
 * parsed with Integer.parseInt before any arithmetic. Parsing text that is not a number throws
 * NumberFormatException.
 */
package unnamed;

public class ResultItem {

    private String position;
    private String language;
    private String level;
    private String correctAnswer;
    private String wrongAnswer;
    private String totalQuestion;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public void setWrongAnswer(String wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public String getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        this.totalQuestion = totalQuestion;
    }
}
