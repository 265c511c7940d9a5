/*
 * Wraps descriptor lookups as Kotlin no-argument functions. Each call to invoke reads
 * getDescriptor from the serializer chosen by index at the moment of the call, not when the
 * instance is built.
 */
package unnamed;

import i.b.x.m_2;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Five shared instances each return the descriptor of one JSON element serializer; index 0 to
 * 4 selects which one.
 */
public final class DescriptorSupplier extends Lambda implements Function0 {
    public static final DescriptorSupplier INSTANCE_0 = new DescriptorSupplier(0);
    public static final DescriptorSupplier INSTANCE_1 = new DescriptorSupplier(1);
    public static final DescriptorSupplier INSTANCE_2 = new DescriptorSupplier(2);
    public static final DescriptorSupplier INSTANCE_3 = new DescriptorSupplier(3);
    public static final DescriptorSupplier INSTANCE_4 = new DescriptorSupplier(4);
    /**
     * Fixed at construction and read on every invoke to choose the serializer.
     */
    public final int index;


    public DescriptorSupplier(int index) {
        // super(0) declares an arity of zero, which matches Function0 taking no arguments.
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Index 0 maps to the primitive serializer, 1 to null, 2 to m_2.b_3, 3 to object and 4 to
        // array. The shared instances cover exactly these five indices, and any other index throws
        // a NullPointerException.
        switch (this.index) {
            case 0:
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 1:
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 2:
                return m_2.b_3.getDescriptor();
            case 3:
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            case 4:
                return kotlinx.serialization.json.JsonArraySerializer.INSTANCE.getDescriptor();
            default:
                throw null;
        }
    }
}
