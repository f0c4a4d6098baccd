package com.bw.gamecomb.lite.model;

/*游戏区服登录返回*/
public class GameServerLoginResp extends CommnResp {
}
