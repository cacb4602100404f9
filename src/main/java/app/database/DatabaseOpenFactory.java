/*
 * Factory interface whose create builds a SupportDatabase from a DatabaseConfiguration.
 */
package app.database;

import ab.DatabaseConfiguration;

public interface DatabaseOpenFactory {
    SupportDatabase create(DatabaseConfiguration configuration);
}
