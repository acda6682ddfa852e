/*
 * Concrete store built from a Context; all behaviour comes from ParamDaoInteger.
 */
package client.xiudian_overseas.base.db

import android.content.Context

import client.xiudian_overseas.base.db.paramsbase.ParamDaoInteger

class ParamsDaoDB(context: Context) : ParamDaoInteger(context)
