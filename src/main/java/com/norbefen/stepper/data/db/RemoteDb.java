/*
 * Abstract DatabaseBase subclass that adds no members of its own.
 */
package com.norbefen.stepper.data.db;

import app.dispatch.DatabaseBase;

public abstract class RemoteDb extends DatabaseBase {

}
