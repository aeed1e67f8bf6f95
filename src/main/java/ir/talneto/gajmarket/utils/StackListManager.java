/*
 * Reorders a list of fragment tags in place using swaps. A tag is moved either to the front or to
 * the back, and the other tags keep their relative order. The tab variant first appends the tag if
 * it is absent.
 */
package ir.talneto.gajmarket.utils;

import java.util.Collections;
import java.util.List;

public class StackListManager {

    /**
     * Bubbles the tag toward index 0 one adjacent swap at a time. For example, [a,b,c] with c
     * becomes [c,a,b].
     */
    public static void updateStackIndex(List<String> stack, String fragmentTag) {
        while (true) {
            if (stack.indexOf(fragmentTag) != 0) {
                int CurrentFragmentIndex = stack.indexOf(fragmentTag);
                Collections.swap(stack, CurrentFragmentIndex, CurrentFragmentIndex - 1);
            } else
                break;
        }
    }

    /**
     * Swaps the tag into positions 1, 2, … until it sits last. For example, with [a,b,c,d] and b:
     * swap(1,1) leaves it unchanged, swap(2,1) gives [a,c,b,d], and swap(3,2) gives [a,c,d,b].
     */
    public static void updateStackToIndexFirst(List<String> stack, String fragmentTag) {
        int index = 1;
        int lastIndex = stack.size();
        while (true) {
            if (stack.indexOf(fragmentTag) != lastIndex - 1) {
                Collections.swap(stack, index, stack.indexOf(fragmentTag));
                index++;
            } else
                break;
        }
    }


    public static void updateTabStackIndex(List<String> stack, String fragmentTag) {
        // Appending an absent tag guarantees that the loop below finds it.
        if (!stack.contains(fragmentTag))
            stack.add(fragmentTag);
        while (true) {
            if (stack.indexOf(fragmentTag) != 0) {
                int CurrentFragmentIndex = stack.indexOf(fragmentTag);
                Collections.swap(stack, CurrentFragmentIndex, CurrentFragmentIndex - 1);
            } else
                break;
        }
    }
}
