package app.rollout;

import encoder.RegistryInterface;

import jsonencoder.RegistryBuilder;

public abstract class Rollout {
    public static final int SCHEMA_VERSION;

    static {
        SCHEMA_VERSION = 0;
        // The base type and RolloutAssignment are both mapped to the same converter instance.
        RegistryInterface rolloutsJsonTransformFactory = new RegistryBuilder();
        RolloutConverter converter = RolloutConverter.INSTANCE;
        rolloutsJsonTransformFactory.register(Rollout.class, converter);
        rolloutsJsonTransformFactory.register(RolloutAssignment.class, converter);
    }
}
