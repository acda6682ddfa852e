package client.alnerex.base.db

import android.content.Context

import client.alnerex.base.db.paramsbase.ParamDaoInteger

/**
 * Concrete store whose behaviour all comes from ParamDaoInteger and its parents.
 */
class ParamsDaoDB(context: Context) : ParamDaoInteger(context)
