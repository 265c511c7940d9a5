package app.login;

/**
 * Declares no methods. UserRepository casts the value it gets to UserDaoImpl to reach the queries.
 */
public interface UserDao {}
