package groups;

import java.util.List;

/**
 * A group of an expandable list: it holds the child rows shown under the group header.
 */
public class ExpandableGroup {
    private final List childList;

    public ExpandableGroup(List childList) {
        this.childList = childList;
    }

    public List getChildList() {
        return childList;
    }
}
