package volume;

import helpers.Hashing;

/**
 * An immutable integer width, height and depth with value equality. ZERO is one shared all-zero
 * instance.
 */
public final class IntVolumeSize {
    public static final IntVolumeSize ZERO = new IntVolumeSize(0, 0, 0);

    public final int width;

    public final int height;

    public final int depth;

    public IntVolumeSize(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IntVolumeSize)) return false;
        IntVolumeSize otherSize = (IntVolumeSize) other;
        if (this.width != otherSize.width) return false;
        if (this.height != otherSize.height) return false;
        if (this.depth != otherSize.depth) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes as ((width*31)+height)*31+depth, so (1,2,3) gives (31+2)*31+3 = 1026. Large
        // values overflow and wrap as int arithmetic always does.
        return ((this.width * 31) + this.height) * 31 + this.depth;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("IntVolumeSize(width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", depth=");
        // The final depth field and the closing parenthesis are added by Hashing.appendEnd, which
        // also returns the finished string.
        return Hashing.appendEnd(builder, this.depth, ')');
    }
}
