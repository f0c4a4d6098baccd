package com.bw.gamecomb.lite.model;

/*请求的公共父类*/
public class CommnReq {
}
