/*
 * Immutable value record for one rollout assignment. equals, hashCode and toString each use all
 * five fields, so instances with equal fields count as one element in a set such as the one
 * RolloutsState holds.
 */
package app.rollout;

public final class RolloutAssignment extends Rollout {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    /**
     * The strings are stored without a null check, yet equals and hashCode call methods on them,
     * so each must be non-null.
     */
    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Rollout) {
            RolloutAssignment other = (RolloutAssignment) o;
            return this.rolloutId.equals(other.rolloutId)
                    && this.variantId.equals(other.variantId)
                    && this.parameterKey.equals(other.parameterKey)
                    && this.parameterValue.equals(other.parameterValue)
                    && this.templateVersion == other.templateVersion;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starting from 1000003, each field is XORed in and the result is multiplied by 1000003,
        // with int overflow wrapping; because of this chaining, swapping the rolloutId and
        // variantId values usually changes the hash.
        int h = 1000003;
        h ^= this.rolloutId.hashCode();
        h *= 1000003;
        h ^= this.variantId.hashCode();
        h *= 1000003;
        h ^= this.parameterKey.hashCode();
        h *= 1000003;
        h ^= this.parameterValue.hashCode();
        h *= 1000003;
        // The long is folded to an int by XORing its high 32 bits into its low bits:
        // templateVersion 1 gives 1, and 1L<<32 also gives 1.
        h ^= (int) ((this.templateVersion >>> 32) ^ this.templateVersion);
        return h;
    }

    @Override
    public final String toString() {
        return new StringBuilder("RolloutAssignment{rolloutId=").append(this.rolloutId)
                .append(", variantId=").append(this.variantId)
                .append(", parameterKey=").append(this.parameterKey)
                .append(", parameterValue=").append(this.parameterValue)
                .append(", templateVersion=").append(this.templateVersion).append("}").toString();
    }
}
