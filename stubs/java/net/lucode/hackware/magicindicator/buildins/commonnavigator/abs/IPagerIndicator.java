// A small stand-in for the MagicIndicator library's indicator interface, written from its callers:
// told the pixel span of the selected (or in-between) title and the page index.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPositionChanged(int left, int right, int position);
}
