// Stand-in for the ChipsLayoutManager library, which Maven does not serve (see README).
package com.beloo.widget.chipslayoutmanager.gravity;

/**
 * Stand-in for the ChipsLayoutManager library (not served by Maven): gives the vertical gravity
 * (a Gravity constant) of the item at a position inside its row.
 */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
