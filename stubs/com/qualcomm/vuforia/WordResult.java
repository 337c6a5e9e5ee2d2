// Stand-in for the Vuforia engine's result of a tracked word.
package com.qualcomm.vuforia;

public class WordResult extends TrackableResult {

    private static final Type TYPE = new Type("WordResult", TrackableResult.TYPE);

    WordResult(Word word, Matrix34F pose) {
        super(TYPE, word, pose);
    }

    public static Type getClassType() {
        return TYPE;
    }
}
