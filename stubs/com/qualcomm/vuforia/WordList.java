// Stand-in for the Vuforia engine's word list of the text tracker: the lists loaded by name.
// The list files are the engine's own data; this stand-in keeps their names, not their words.
package com.qualcomm.vuforia;

import java.util.ArrayList;
import java.util.List;

public class WordList {

    private final List<String> mLists = new ArrayList<String>();

    WordList() {
    }

    public boolean loadWordList(String path, int storageType) {
        if (path == null || path.isEmpty() || mLists.contains(path)) {
            return false;
        }
        mLists.add(path);
        return true;
    }

    public boolean unloadAllLists() {
        mLists.clear();
        return true;
    }

    boolean hasWords() {
        return !mLists.isEmpty();
    }
}
