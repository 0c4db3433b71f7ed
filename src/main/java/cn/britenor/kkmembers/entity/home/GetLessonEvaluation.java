/*
 * One lesson evaluation: cover, lesson title, score and content text. DataBean is Serializable, so
 * a whole evaluation can be stored in a Bundle or Intent extra.
 */
package cn.britenor.kkmembers.entity.home;

import java.io.Serializable;

/**
 * lessonEvaluate/evaluate.
 */
public class GetLessonEvaluation {

    /**
     * lesson is the lesson title; score 0..5.
     */
    public static class DataBean implements Serializable {

        private String cover;
        private String lesson;
        /**
         * A score missing from the JSON stays 0.
         */
        private int score;
        private String content;

        public String getCover() {
            return cover;
        }

        public String getLesson() {
            return lesson;
        }

        public int getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }
    }
}
