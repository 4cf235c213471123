/*
 * Top-level body of languages.json; the Gson converter fills languages from its "languages" array.
 */
package unnamed;

import java.util.List;

public class LanguageResponse {

    private List<Quiz> languages;

    public List<Quiz> getLanguages() {
        return languages;
    }
}
