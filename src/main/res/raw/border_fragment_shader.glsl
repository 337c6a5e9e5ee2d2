precision mediump float;

uniform vec3 u_Color;
uniform float u_opacity;

void main()
{
    gl_FragColor = vec4(u_Color, u_opacity);
}
