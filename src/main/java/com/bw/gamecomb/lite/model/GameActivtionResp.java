package com.bw.gamecomb.lite.model;

/*游戏激活返回*/
public class GameActivtionResp extends CommnResp {
}
