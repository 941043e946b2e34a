package io.github.obvatec.readmoretextview;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int color = 0x7f040112;
        public static final int hidden = 0x7f040254;
        public static final int justificationMode = 0x7f0402a4;
        public static final int limit = 0x7f0402fd;
        public static final int newLineIndent = 0x7f0403b6;
        public static final int readMoreText = 0x7f040419;
        public static final int showLessText = 0x7f04044c;
        public static final int text = 0x7f0404d1;
        public static final int textSize = 0x7f04050e;
    }

    public static final class id {
        private id() {
        }

        public static final int layout = 0x7f0a0170;

        public static final int button;

        static {
            button = 0x7f0a00a0;
        }

        public static final int description;

        static {
            description = 0x7f0a00eb;
        }
    }

    public static final class layout {
        private layout() {
        }

        public static final int read_more_text_view;

        static {
            read_more_text_view = 0x7f0d00c5;
        }
    }

    public static final class string {
        private string() {
        }

        public static final int lorem_ipsum = 0x7f1400a0;

        public static final int read_more;

        static {
            read_more = 0x7f14014a;
        }

        public static final int show_less;

        static {
            show_less = 0x7f140166;
        }
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int ReadMoreTextView_color = 0;
        public static final int ReadMoreTextView_hidden = 1;
        public static final int ReadMoreTextView_justificationMode = 2;
        public static final int ReadMoreTextView_limit = 3;
        public static final int ReadMoreTextView_newLineIndent = 4;
        public static final int ReadMoreTextView_readMoreText = 5;
        public static final int ReadMoreTextView_showLessText = 6;
        public static final int ReadMoreTextView_text = 7;
        public static final int ReadMoreTextView_textSize = 8;

        public static final int[] ReadMoreTextView = {
                attr.color, attr.hidden, attr.justificationMode, attr.limit,
                attr.newLineIndent, attr.readMoreText, attr.showLessText, attr.text,
                attr.textSize
        };
    }
}
