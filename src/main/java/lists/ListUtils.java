package lists;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    /** A copy of the list. */
    public static List<String> toList(List list) {
        return new ArrayList<String>(list);
    }
}
