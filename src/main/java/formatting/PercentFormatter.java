package formatting;

public final class PercentFormatter {

    /** The percentage as a whole number: 25.0 gives "25", 66.7 gives "67". */
    public static String format(float percentage) {
        return String.valueOf(Math.round(percentage));
    }
}
