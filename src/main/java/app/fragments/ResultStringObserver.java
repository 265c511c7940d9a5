package app.fragments;

public final class ResultStringObserver<T> implements l.o.s_2 {
    public final ChangeNameFragment owner;

    public ResultStringObserver(ChangeNameFragment changeNameFragment) {
        this.owner = changeNameFragment;
    }

    /**
     * The emitted value is ignored; every emission calls the view model's j().
     */
    @Override
    public void a(Object it) {
        ChangeNameFragment.getViewModel(this.owner).j();
    }
}
