/*
 * Reads the user's activation date from the view model's repository and posts a German status line
 * with the formatted date and time. postValue lets load run off the main thread.
 */
package app.viewmodel

class ActivationTimeLoader(private val viewModel: UserDetailsViewModel) {

    fun load() {
        val date = viewModel.repository.getActivatedOn(viewModel.userId)
        viewModel.formatDate(date)

        viewModel.status.postValue(
            StringBuilder("Aktiviert am ")
                .append(viewModel.formatDate(date))
                .append(" um ")
                .append(viewModel.formatTime(date))
                .append(" Uhr").toString()
        )
    }

}
