package app.fragments;

public final class ResultStringObserver<T> implements androidx.lifecycle.Observer {
    public final ChangeNameFragment owner;

    public ResultStringObserver(ChangeNameFragment changeNameFragment) {
        this.owner = changeNameFragment;
    }

    /**
     * The emitted value is ignored; every emission re-validates the alias (validateAlias()).
     */
    @Override
    public void onChanged(Object it) {
        ChangeNameFragment.getViewModel(this.owner).validateAlias();
    }
}
