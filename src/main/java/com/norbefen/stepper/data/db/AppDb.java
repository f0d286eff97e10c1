package com.norbefen.stepper.data.db;

import app.dispatch.DatabaseBase;

import q4.PersonalDao;
import q4.RankDao;
import q4.DatabaseHolder;

/**
 * The getter names differ from their types: getStepDao returns a PersonalDao and getGoalDao
 * returns a RankDao.
 */
public abstract class AppDb extends DatabaseBase {
    public abstract PersonalDao getStepDao();

    public abstract RankDao getGoalDao();

    public abstract DatabaseHolder getEventDao();
}
