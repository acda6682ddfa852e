package com.torsavan.provider.been.bus

//套餐设置成功，更新档位列表
class MealSetResultBus{}
