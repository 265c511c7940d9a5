package app.login;

import androidx.lifecycle.LiveData;

import app.user.model.User;

import java.util.List;

/**
 * The queries of UserDaoImpl. Writes go through UserDaoImpl's statements, which UserRepository reaches by a cast.
 */
public interface UserDao {
    int countActivatedUsers();

    String getActivatedOn(String userId);

    LiveData<String> getAliasName(String userId);

    List<User> getActivatedUsers();

    int getResyncCounter(String userId);

    LiveData<List<User>> observeActivatedUsers();

    User getUser(String userId);

    int countUsersById(String userId);
}
