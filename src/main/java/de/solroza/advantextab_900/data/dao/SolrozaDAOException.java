package de.solroza.advantextab_900.data.dao;

/**
 * Thrown by a DAO read when the database fails.
 */
public class SolrozaDAOException extends Exception {

    public SolrozaDAOException(Throwable cause) {
        super(cause.getLocalizedMessage(), cause);
    }
}
