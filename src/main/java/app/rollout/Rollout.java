/*
 * Abstract base for rollout records; its static block runs once on first class load, registering
 * RolloutConverter.INSTANCE with a JSON encoder builder for Rollout and RolloutAssignment.
 */
package app.rollout;

import com.google.firebase.encoders.config.EncoderConfig;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public abstract class Rollout {
    public static final int SCHEMA_VERSION;

    static {
        SCHEMA_VERSION = 0;
        EncoderConfig rolloutsJsonTransformFactory = new JsonDataEncoderBuilder();
        RolloutConverter converter = RolloutConverter.INSTANCE;
        rolloutsJsonTransformFactory.registerEncoder(Rollout.class, converter);
        rolloutsJsonTransformFactory.registerEncoder(RolloutAssignment.class, converter);
    }
}
