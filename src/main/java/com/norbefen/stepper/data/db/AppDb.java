/*
 * Abstract database type built on DatabaseBase that exposes one getter each for PersonalDao,
 * RankDao and DailyStepDao, which concrete subclasses implement.
 */
package com.norbefen.stepper.data.db;

import app.dispatch.DatabaseBase;

import stepper.dao.PersonalDao;
import stepper.dao.RankDao;
import stepper.dao.DailyStepDao;

public abstract class AppDb extends DatabaseBase {
    public abstract PersonalDao getPersonalDao();

    public abstract RankDao getRankDao();

    public abstract DailyStepDao getDailyStepDao();
}
