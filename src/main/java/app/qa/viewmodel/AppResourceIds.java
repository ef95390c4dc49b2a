package app.qa.viewmodel;

import app.R;

/**
 * Resource ids of the quiz screen (QuizFragment, ui.quiz.QuizBinding), under the names they use.
 */
public final class AppResourceIds {

    public static final class Strings {
        public static final int PASS_COUNT = R.string.pass_count;
    }

    public static final class Drawables {
        public static final int ANSWER_BG = R.drawable.answer_bg;
        public static final int ANSWER_BG_PRESSED = R.drawable.answer_bg_pressed;
    }

    public static final class IdRes {
        public static final int answerButtonFirst = R.id.answer_button_first;
        public static final int answerButtonSecond = R.id.answer_button_second;
        public static final int qaTitleImage = R.id.qa_title_image;
        public static final int qaHintText = R.id.qa_hint_text;
        public static final int questionText = R.id.question_text;
        public static final int questionBgFirst = R.id.question_bg_first;
        public static final int questionBgSecond = R.id.question_bg_second;
        public static final int questionBgThird = R.id.question_bg_third;
    }

    public static final class LayoutRes {
        public static final int quiz = R.layout.quiz;
    }
}
