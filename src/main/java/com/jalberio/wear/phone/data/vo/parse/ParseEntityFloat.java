package com.jalberio.wear.phone.data.vo.parse;

/**
 * A parsed sample whose value has a fraction, such as an altitude in metres; getValue gives the
 * whole part.
 */
public class ParseEntityFloat extends ParseEntity {

    public final float floatValue;

    public ParseEntityFloat(long startTime, float value) {
        super(startTime, (int) value);
        this.floatValue = value;
    }
}
