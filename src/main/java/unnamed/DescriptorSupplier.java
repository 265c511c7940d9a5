package unnamed;

import i.b.x.m_2;
import i.b.x.o_2;
import i.b.x.q_2;
import i.b.x.s_2;

import p.u.b.a_2;
import p.u.c.i_2;

/**
 * Five shared instances each return the descriptor from one i.b.x type's b_3 field, and index 0 to
 * 4 selects which one.
 */
public final class DescriptorSupplier extends i_2 implements a_2 {
    public static final DescriptorSupplier INSTANCE_0 = new DescriptorSupplier(0);
    public static final DescriptorSupplier INSTANCE_1 = new DescriptorSupplier(1);
    public static final DescriptorSupplier INSTANCE_2 = new DescriptorSupplier(2);
    public static final DescriptorSupplier INSTANCE_3 = new DescriptorSupplier(3);
    public static final DescriptorSupplier INSTANCE_4 = new DescriptorSupplier(4);
    public final int index;


    /**
     * Index values outside 0 to 4 reach throw null in invoke.
     */
    public DescriptorSupplier(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return s_2.b_3.getDescriptor();
            case 1:
                return o_2.b_3.getDescriptor();
            case 2:
                return m_2.b_3.getDescriptor();
            case 3:
                return q_2.b_3.getDescriptor();
            case 4:
                return i.b.x.c.b_3.getDescriptor();
            default:
                throw null;
        }
    }
}
