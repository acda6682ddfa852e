/*
 * Paging request defaulting to page 1, 10 rows, token read when constructed.
 */
package com.selmera.client.been.json

import client.xiudian_overseas.base.ext.paramDao

class NoticeHttpBean(
    var page: Int = 1,
    var rows: Int = 10,
    var token: String = paramDao.getValue("Token")
)
