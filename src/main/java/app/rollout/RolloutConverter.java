/*
 * Encodes a rollout for the Firebase encoders as named fields: rolloutId, variantId, parameterKey,
 * parameterValue and templateVersion.
 */
package app.rollout;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * The one encoder that Rollout registers for its types: an assignment's five fields by name.
 */
public final class RolloutConverter implements ObjectEncoder<Rollout> {
    public static final RolloutConverter INSTANCE = new RolloutConverter();

    /**
     * The private constructor leaves INSTANCE as the only encoder object.
     */
    private RolloutConverter() {
    }

    @Override
    public void encode(Rollout rollout, ObjectEncoderContext context) throws IOException {
        // The cast requires every Rollout passed in to be a RolloutAssignment; any other subtype
        // fails here with a ClassCastException.
        RolloutAssignment assignment = (RolloutAssignment) rollout;
        context.add("rolloutId", assignment.rolloutId)
                .add("variantId", assignment.variantId)
                .add("parameterKey", assignment.parameterKey)
                .add("parameterValue", assignment.parameterValue)
                .add("templateVersion", assignment.templateVersion);
    }
}
