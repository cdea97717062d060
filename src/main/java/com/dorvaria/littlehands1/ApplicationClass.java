package com.dorvaria.littlehands1;

import android.app.Application;
import android.content.Context;

/**
 * Application 클래스를 상속
 * 프로젝트를 처음 실행시켰을 때 이 클래스가 초기화되고 애플리케이션이 종료될 시 소멸
 * 애플리케이션 전체에서 사용할 수 있는 Context 객체를 반환
 */
public class ApplicationClass extends Application {
    private static Context mContext;
    /**
     * Set in the constructor, so getContext returns null until Android creates this Application
     * instance.
     */
    public ApplicationClass() {
        // 멤버변수 mContext에 Context 객체 저장
        mContext = this;
    }
    // 멤버변수 mContext를 외부에서 사용할 수 있도록 public static 멤버 메소드
    public static Context getContext(){
        // 이 메소드를 사용하기만 하면 변수에 Context 객체를 직접 저장하지 않아도 됨
        return mContext;
    }
}
