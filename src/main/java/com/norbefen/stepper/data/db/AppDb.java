package com.norbefen.stepper.data.db;

import app.dispatch.DatabaseBase;

import stepper.dao.PersonalDao;
import stepper.dao.RankDao;
import stepper.dao.DailyStepDao;

/**
 * The getter names differ from their types: getStepDao returns a PersonalDao and getGoalDao
 * returns a RankDao.
 */
public abstract class AppDb extends DatabaseBase {
    public abstract PersonalDao getStepDao();

    public abstract RankDao getGoalDao();

    public abstract DailyStepDao getEventDao();
}
