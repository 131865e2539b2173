// Stand-in for com.adroitandroid:chipcloud (ChipListener), not served by Maven Central.
package com.adroitandroid.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
