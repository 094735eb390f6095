package text;

public class TextFormatter {

    /**
     * Capitalises the first letter of each space-separated word, e.g. "latest videos" gives
     * "Latest Videos".
     */
    public static String format(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = c == ' ';
        }
        return builder.toString();
    }
}
